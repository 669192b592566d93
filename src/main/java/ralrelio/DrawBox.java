/*
 * Swing panel that paints whatever drawing the current tEngine holds. appMode chooses between a
 * full replay and a replay that stops after stepSkip pen-down forward moves, with the turtle's
 * position and heading drawn on top.
 */
package ralrelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class DrawBox extends JPanel
{


    public int appMode = MODE_ALL;
    public int stepSkip = 0;


    public final static int MODE_ALL = 1;
    public final static int MODE_STEP = 2;
    public TurtleEngine tEngine = new TurtleEngine();


    public DrawBox() {
        setPreferredSize(new Dimension(700,700));
        setBackground(Color.WHITE);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        switch (appMode)
        {
            case MODE_ALL:
                tEngine.paintAll(g);
                break;
            case MODE_STEP:
                // nextStep resets the engine and replays from the start, so the marker drawn next
                // shows where the replay stopped.
                tEngine.nextStep(stepSkip, g);
                tEngine.paintCurrentState(g);
                break;

        }


    }
}
