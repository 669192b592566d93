/*
 * Entry point that builds the window, with the drawing panel in the centre and the toolbar above
 * it. It keeps the single Main in the static app so the toolbar can reach the panel.
 */
package ralrelio;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class Main {

    public JFrame wokno = new JFrame("Zelvak");
    public DrawBox dBox = new DrawBox();
    public Ovladani toolbar = new Ovladani();

    public static Main app;

    public Main() {
        initGUI();
    }

    public static void main(String[] args) {
        app = new Main();
    }

    public void initGUI() {
        wokno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        wokno.setLayout(new BorderLayout());
        wokno.add(dBox, BorderLayout.CENTER);
        wokno.add(toolbar, BorderLayout.NORTH);
        wokno.pack();
        wokno.setVisible(true);
    }


    /**
     * Parses the file into a fresh engine, swaps it into the panel and paints it at once through
     * getGraphics; appMode and stepSkip are left as they were, so a later repaint may show step
     * view.
     */
    public void letsGo(String name) {
        TurtleEngine tEngine = new TurtleEngine();
        Tokenizer t = new Tokenizer();
        tEngine.commands = t.processFile(name);
        dBox.tEngine = tEngine;
        dBox.tEngine.paintAll(dBox.getGraphics());
    }


}
