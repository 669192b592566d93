/*
 * Toolbar whose buttons drive the drawing through the static Main.app. Open loads a file, + and -
 * change the step count in the text field, Paint redraws up to that step or in full, and Export
 * saves the drawing as a PNG. One listener serves every button and dispatches on the action
 * command.
 */
package ralrelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class Ovladani extends JToolBar implements ActionListener
{

    JButton open = new JButton("Open");
    JButton plus = new JButton("+");
    JButton minus = new JButton("-");
    /**
     * Holds the step count; each branch reads it through makeNumber, so text that is not an
     * integer counts as 0.
     */
    JTextField kroku = new JTextField("0");
    JButton redraw = new JButton("Paint");
    JButton export = new JButton("Export");


    public Ovladani() {
        initGUI();
    }


    public void initGUI() {
        open.setActionCommand("open");
        open.addActionListener(this);
        add(open);

        plus.setActionCommand("plus");
        plus.addActionListener(this);
        add(plus);

        minus.setActionCommand("minus");
        minus.addActionListener(this);
        add(minus);

        add(kroku);



        redraw.setActionCommand("paint");
        redraw.addActionListener(this);
        add(redraw);

        export.setActionCommand("export");
        export.addActionListener(this);
        add(export);

    }





    @Override
    public void actionPerformed(ActionEvent e) {
        // Each branch compares against its own button's command string, ignoring case, so a branch
        // follows its button even if the string is renamed in initGUI.
        if (e.getActionCommand().equalsIgnoreCase(open.getActionCommand())) {
            JFileChooser jfc = new JFileChooser();
            // The dialog's return value is not checked; the branch acts only when a selected file
            // is present.
            jfc.showOpenDialog(null);
            if (jfc.getSelectedFile() != null) {
                Main.app.letsGo(jfc.getSelectedFile().getAbsolutePath());
            }
        }
        else if (e.getActionCommand().equalsIgnoreCase(plus.getActionCommand())) {
            int kroky = makeNumber(kroku.getText());
            kroky++;
            kroku.setText(String.valueOf(kroky));
            Main.app.dBox.appMode = DrawBox.MODE_STEP;
            Main.app.dBox.stepSkip = kroky;
            // This replay goes to the panel's current graphics; repaint then replays again in
            // paint, because appMode and stepSkip are already set.
            Main.app.dBox.tEngine.nextStep(kroky, Main.app.dBox.getGraphics());
            Main.app.dBox.repaint();
        }
        else if (e.getActionCommand().equalsIgnoreCase(minus.getActionCommand())) {
            int kroky = makeNumber(kroku.getText());
            kroky--;
            // The count stops at 0: pressing - at 0 gives -1, and the branch changes nothing.
            if (kroky >= 0) {
                kroku.setText(String.valueOf(kroky));
                Main.app.dBox.appMode = DrawBox.MODE_STEP;
                Main.app.dBox.stepSkip = kroky;
                Main.app.dBox.tEngine.nextStep(kroky, Main.app.dBox.getGraphics());
                Main.app.dBox.repaint();
            }
        }
        else if (e.getActionCommand().equalsIgnoreCase(redraw.getActionCommand())) {
            int kroky = makeNumber(kroku.getText());
            // A count of 0 means the whole drawing. A count of 3 replays up to the third pen-down
            // forward move.
            if (kroky != 0) {
                Main.app.dBox.appMode = DrawBox.MODE_STEP;
                Main.app.dBox.stepSkip = kroky;
                Main.app.dBox.tEngine.nextStep(kroky, Main.app.dBox.getGraphics());
            }
            else
                Main.app.dBox.appMode = DrawBox.MODE_ALL;
            Main.app.dBox.repaint();

        }
        else if (e.getActionCommand().equalsIgnoreCase(export.getActionCommand())) {
            JFileChooser jfc = new JFileChooser();
            jfc.showSaveDialog(null);
            if (jfc.getSelectedFile() != null) {
                // ".png" is always appended, so a chosen name "a.png" is saved as "a.png.png".
                Main.app.dBox.tEngine.exportImage(new File(jfc.getSelectedFile().getAbsolutePath()+".png"));
            }
        }

    }

    /**
     * Falls back to 0 for anything Integer.parseInt rejects, including empty text and decimals.
     */
    public int makeNumber(String s) {
        int vrat = 0;
        try {
           vrat =  Integer.parseInt(s);
        } catch (NumberFormatException e) {
            vrat = 0;
        }
            return vrat;
    }
}
