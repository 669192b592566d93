/*
 * Runs TurtleEngine on token lists built by Tokenizer, then inspects the pixels it paints or
 * exports and the turtle position pX, pY. The turtle starts at (350,350), the centre of a 700 by
 * 700 canvas, facing up, and draws only after PEN sets a width.
 */
package ralrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TurtleEngineTest {

    @TempDir
    Path dir;

    private TurtleEngine engine(String program) {
        TurtleEngine e = new TurtleEngine();
        e.commands = new Tokenizer().makeTokens(program);
        return e;
    }

    @Test
    public void paintAllDrawsOnlyWithThePenDown() {
        BufferedImage img = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        engine("PEN(3)COLOR(255,0,0)FORWARD(100)PEN(0)FORWARD(100)").paintAll(img.getGraphics());
        // FORWARD(100) from the centre ends at y 300 and is drawn in red; the second move, made
        // after PEN(0), leaves y 200 on the white background.
        assertEquals(Color.RED.getRGB(), img.getRGB(350, 300));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(350, 200));
    }

    @Test
    public void exportWritesTheDrawingAsPng() throws Exception {
        File png = dir.resolve("out.png").toFile();
        engine("PEN(3)COLOR(0,0,255)RIGHT(90)FORWARD(100)").exportImage(png);
        BufferedImage img = ImageIO.read(png);
        assertEquals(700, img.getWidth());
        assertEquals(700, img.getHeight());
        // After RIGHT(90) the turtle heads toward larger x, so the line covers (400,350) and the
        // opposite side stays white.
        assertEquals(Color.BLUE.getRGB(), img.getRGB(400, 350));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(300, 350));
    }

    @Test
    public void nextStepStopsAtTheNthPenDownForward() {
        TurtleEngine e = engine("FORWARD(50)PEN(1)FORWARD(100)RIGHT(90)FORWARD(100)FORWARD(100)");
        BufferedImage img = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        // The pen-up FORWARD(50) is not counted, so the counted steps end at (350,200) and then,
        // after the turn, at (450,200), where the engine stops.
        e.nextStep(2, img.getGraphics());
        assertEquals(450, e.pX, 0.001);
        assertEquals(200, e.pY, 0.001);
    }

    @Test
    public void showCurrentStepMovesOnByOneCommandUpToTheLast() {
        TurtleEngine e = engine("PEN(1)FORWARD(100)");
        BufferedImage img = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        // The first call runs only PEN(1), so pY stays at 350; the third call finds no command
        // left and keeps pY at 250.
        e.showCurrentStep(img.getGraphics());
        assertEquals(350, e.pY, 0.001);
        e.showCurrentStep(img.getGraphics());
        e.showCurrentStep(img.getGraphics());
        assertEquals(250, e.pY, 0.001);
    }
}
