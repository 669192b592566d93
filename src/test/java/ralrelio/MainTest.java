/*
 * Opens a fresh Main window on the event thread before each test and disposes it afterwards. It
 * then checks two paths: loading a program file fills the drawing panel's command list with parsed
 * tokens, and the toolbar's plus, minus and redraw buttons set the panel's step count and mode.
 * Every Swing change goes through invokeAndWait, so it has finished on the event thread before the
 * assertions read it.
 */
package ralrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the real window (needs a display, e.g. xvfb-run) and drives it as the toolbar does.
 */
public class MainTest {

    @TempDir
    Path dir;

    @BeforeEach
    public void openWindow() throws Exception {
        // Main.app is static, so each test puts a new window into the same shared slot.
        SwingUtilities.invokeAndWait(() -> Main.app = new Main());
    }

    @AfterEach
    public void closeWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> Main.app.wokno.dispose());
    }

    @Test
    public void openGivesThePanelTheTokensOfTheFile() throws Exception {
        Path program = dir.resolve("program.txt");
        // COLOR is split across lines and JUMP(5) produces no token, so only four tokens are
        // expected.
        Files.writeString(program, "PEN(2)\nCOLOR(0, 0,\n255)\nFORWARD(80)\nJUMP(5)\nLEFT(45)\n");
        SwingUtilities.invokeAndWait(() -> Main.app.letsGo(program.toString()));

        ArrayList<Token> commands = Main.app.dBox.tEngine.commands;
        assertEquals(4, commands.size());
        byte[] expected = {Token.COMMAND_PEN, Token.COMMAND_COLOR, Token.COMMAND_FORWARD, Token.COMMAND_LEFT};
        // COLOR's parameter is the packed RGB value of 0,0,255.
        double[] params = {2, Color.BLUE.getRGB(), 80, 45};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], commands.get(i).getCommand());
            assertEquals(params[i], commands.get(i).getParametr());
        }
    }

    @Test
    public void plusMinusAndPaintSetTheStepMode() throws Exception {
        Ovladani bar = Main.app.toolbar;
        DrawBox box = Main.app.dBox;
        SwingUtilities.invokeAndWait(() -> { bar.plus.doClick(); bar.plus.doClick(); });
        assertStep("2", DrawBox.MODE_STEP, 2);
        // Starting from 2, three minus clicks end at 0, so the count does not go below zero.
        SwingUtilities.invokeAndWait(() -> { bar.minus.doClick(); bar.minus.doClick(); bar.minus.doClick(); });
        assertStep("0", DrawBox.MODE_STEP, 0);

        SwingUtilities.invokeAndWait(() -> bar.redraw.doClick());
        assertEquals(DrawBox.MODE_ALL, box.appMode);
        // With unreadable text in the field, redraw still leaves the panel in MODE_ALL.
        SwingUtilities.invokeAndWait(() -> { bar.plus.doClick(); bar.kroku.setText("abc"); bar.redraw.doClick(); });
        assertEquals(DrawBox.MODE_ALL, box.appMode);
    }

    private void assertStep(String field, int mode, int skip) {
        assertEquals(field, Main.app.toolbar.kroku.getText());
        assertEquals(mode, Main.app.dBox.appMode);
        assertEquals(skip, Main.app.dBox.stepSkip);
    }
}
