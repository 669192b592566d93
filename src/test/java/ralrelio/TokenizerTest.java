/*
 * Checks Tokenizer on a file, where repeat blocks are expanded before tokens are made, and on a
 * string, where COLOR is kept only with exactly three parts and each part is clamped into 0..255.
 */
package ralrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TokenizerTest {

    @TempDir
    Path dir;

    @Test
    public void processFileExpandsRepeatBlocks() throws Exception {
        Path program = dir.resolve("square.txt");
        Files.writeString(program, "PEN(1)\nrepeat(4){FORWARD(100) RIGHT(90)}\n");
        ArrayList<Token> tokens = new Tokenizer().processFile(program.toString());
        // One PEN plus four FORWARD/RIGHT pairs gives 9 tokens; the loop starts at index 1 to skip
        // the PEN.
        assertEquals(9, tokens.size());
        for (int i = 1; i < 9; i += 2) {
            assertEquals(Token.COMMAND_FORWARD, tokens.get(i).getCommand());
            assertEquals(Token.COMMAND_RIGHT, tokens.get(i + 1).getCommand());
        }
    }

    @Test
    public void colorNeedsThreePartsAndIsClamped() {
        ArrayList<Token> tokens = new Tokenizer().makeTokens("COLOR(1,2)COLOR(1,2,3,4)COLOR(300,-4,128)");
        assertEquals(1, tokens.size());
        // Here 300 clamps to 255 and -4 to 0, while 128 passes unchanged.
        assertEquals(new Color(255, 0, 128).getRGB(), tokens.get(0).getParametr());
    }
}
