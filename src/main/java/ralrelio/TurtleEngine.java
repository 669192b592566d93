/*
 * Interprets a token list by moving a turtle over a 700 by 700 canvas. Position, heading, pen
 * width and colour are mutable fields that processToken both updates and draws from, so every
 * replay calls resetState first and walks commands from the start. paintAll draws everything,
 * nextStep stops at a chosen pen-down move and marks it, showCurrentStep advances one command per
 * call, and exportImage renders a full replay to a PNG.
 */
package ralrelio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class TurtleEngine
{

    /**
     * The turtle starts at the canvas centre with heading 90, which FORWARD turns into a move
     * straight up.
     */
    double pX = 350;
    double pY = 350;
    double angle = 90;
    /**
     * Pen width; 0 means the pen is up, so FORWARD moves without drawing.
     */
    int width = 0;
    Color color = Color.BLACK;
    /**
     * Only showCurrentStep uses this, and resetState leaves it unchanged.
     */
    private int programCounter = 0;
    ArrayList<Token> commands = new ArrayList<>();

    /**
     * Set around a single processToken call to outline both ends of that segment in pink.
     */
    public boolean drawLineMarks = false;

    public void processToken(Token t, Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        double nX,nY;
        switch (t.getCommand())
        {
            case Token.COMMAND_FORWARD:
                // step is negated so that angle 90 moves up the screen
                nX = pX +  (-t.getParametr()) * Math.cos(Math.toRadians(angle));
                // At angle 90 with distance 100, cos is about 0 and sin is 1, so the turtle goes
                // from (350,350) to about (350,250). Because screen y points down, angles grow
                // clockwise, which is why RIGHT adds.
                nY = pY + (-t.getParametr()) * Math.sin(Math.toRadians(angle));
                if (width >= 1) {
                    g2.setStroke(new BasicStroke(width));
                    g2.setColor(color);
                    // Position stays a double between moves and is rounded up only when drawn, so
                    // rounding errors do not build up.
                    g2.drawLine((int)Math.ceil(pX),(int) Math.ceil(pY), (int)Math.ceil(nX),(int) Math.ceil(nY));
                    if (drawLineMarks) {
                        g2.setColor(Color.PINK);
                        g2.setStroke(new BasicStroke(2));
                        g2.drawRect((int)pX-2, (int)pY-2, 5,5);
                        g2.drawRect((int)nX-2, (int)nY-2, 5,5);
                    }
                }
                pX = nX;
                pY = nY;
                break;
            case Token.COMMAND_LEFT:
                // Angle is never wrapped; the trig calls accept any value.
                angle -= t.getParametr();
                break;
            case Token.COMMAND_RIGHT:
                angle += t.getParametr();
                break;
            case Token.COMMAND_PEN:
                // Zero or negative widths lift the pen. Fractional widths would truncate, though
                // Tokenizer only produces whole numbers.
                if (t.getParametr() <= 0) {
                    width = 0;
                } else {
                    width = (int) t.getParametr();
                }
                break;
            case Token.COMMAND_COLOR:
                // The cast recovers the packed RGB int, and this Color constructor ignores the
                // alpha bits.
                color = new Color((int) t.getParametr());
                break;
        }
    }


    /**
     * Draws a red dot at the turtle and a 50 px heading line. The line uses -50, as FORWARD uses
     * -distance, so it points in the direction of travel.
     */
    public void paintCurrentState(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.RED);
        g2.setStroke(new BasicStroke(1));
        g2.drawOval((int)pX - 2, (int) pY - 2, 5,5);
        double nX = pX - 50 * Math.cos(Math.toRadians(angle));
        double nY = pY - 50 * Math.sin(Math.toRadians(angle));
        g2.drawLine((int)Math.ceil(pX),(int) Math.ceil(pY), (int)Math.ceil(nX),(int) Math.ceil(nY));
    }


    /**
     * Always renders the complete drawing on a white background, whatever step view the panel
     * shows. The engine's state is left at the end of the drawing.
     */
    public void exportImage(File fName) {
        resetState();
        BufferedImage bImg = new BufferedImage(700,700,BufferedImage.TYPE_INT_RGB);
        Graphics g = bImg.getGraphics();
        paintAll(g);
        g.dispose();
        try {
            ImageIO.write(bImg, "PNG", fName);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "neco je spatne...");
            ex.printStackTrace();
        }
    }


    // replays commands until the given number of forward moves drawn with the pen down
    public void nextStep(int skip, Graphics g) {
        boolean kresli = false;
        int stepSkip = skip;
        resetState();
        for (int i = 0; i < commands.size(); i++) {
            Token token = commands.get(i);
            // Only FORWARD with the pen down counts. PEN tokens are tracked here before
            // processToken so the count matches what gets drawn. With PEN(1) FORWARD(10)
            // FORWARD(10) and skip 2, the replay stops on the second FORWARD.
            if (token.getCommand() == Token.COMMAND_FORWARD && kresli) {
                stepSkip--;
            } else {
                if (token.getCommand() == Token.COMMAND_PEN) {
                    if (token.getParametr() <= 0) {
                        kresli = false;
                    } else {
                        kresli = true;
                    }
                }
            }
            // With skip 0 it stops at the first token, since kresli starts false and nothing has
            // been counted yet. A skip beyond the number of counted moves, or a negative skip,
            // replays every token without marks.
            if (stepSkip == 0) {
                drawLineMarks = true;
                processToken(token, g);
                drawLineMarks = false;
                break;
            }
            processToken(token, g);
        }
    }

    /**
     * Reads index programCounter every time, so an empty command list throws
     * IndexOutOfBoundsException. Each call then moves on by one command, up to the last.
     */
    public void showCurrentStep(Graphics g) {
        resetState();
        g.setColor(Color.WHITE);
        g.fillRect(0,0,700,700);
        for (int i = 0; i <= programCounter; i++) {
            Token token = commands.get(i);
            // drawLineMarks stays set after the loop; the next resetState clears it.
            if (i == programCounter) {
                 drawLineMarks = true;
            }
            processToken(token, g);
        }
        paintCurrentState(g);
        if (programCounter < commands.size() - 1)
            programCounter++;
    }


    public void resetState() {
        pX = 350;
        pY = 350;
        angle = 90;
        width = 0;
        color = Color.BLACK;
        drawLineMarks = false;
    }

    /**
     * Clears only the 700 by 700 area that both the panel and the export image use, then replays
     * every command.
     */
    public void paintAll(Graphics g) {
        resetState();
        g.setColor(Color.WHITE);
        g.fillRect(0,0,700,700);
        for (int i = 0; i < commands.size(); i++) {
            Token token = commands.get(i);
            processToken(token, g);
        }
    }

    /**
     * Java's % keeps the sign of the dividend, so 450 gives 90 and -90 stays -90.
     */
    public double normalizeAngle(double angle) {
        return angle % 360;
    }
}
