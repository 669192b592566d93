package ralrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

public class TokenizerTest {

    @Test
    public void colorNeedsThreePartsAndIsClamped() {
        ArrayList<Token> tokens = new Tokenizer().makeTokens("COLOR(1,2)COLOR(1,2,3,4)COLOR(300,-4,128)");
        assertEquals(1, tokens.size());
        assertEquals(new Color(255, 0, 128).getRGB(), tokens.get(0).getParametr());
    }
}
