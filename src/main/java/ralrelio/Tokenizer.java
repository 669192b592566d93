/*
 * Turns a source file into a token list. The file's lines are joined, all whitespace is removed,
 * PreProcessor expands the repeat blocks, and the text is split into name(params) commands. A file
 * that cannot be read shows a message and yields an empty list.
 */
package ralrelio;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class Tokenizer {


    public ArrayList<Token> processFile(String name) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        try (BufferedReader bRead = new BufferedReader(new FileReader(name))) {
            String buffer;
            StringBuilder obsah = new StringBuilder();
            // Lines are joined with nothing between them. Whitespace is removed next, so commands
            // are delimited only by ')'.
            while ((buffer = bRead.readLine()) != null)
                obsah.append(buffer);
            obsah = odstranSmeti(obsah);
            // This must run after whitespace removal, because PreProcessor reads the characters
            // right next to '{' and ')'.
            new PreProcessor().doTheJob(obsah);
            tokens = makeTokens(obsah.toString());

        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Soubor " + name + " neni. Proste neni.");
            ex.printStackTrace();
        }
        return tokens;
    }

    public StringBuilder odstranSmeti(StringBuilder b) {
        StringBuilder vysledek = new StringBuilder();

        for (int i = 0; i < b.length(); i++) {
            if (!Character.isWhitespace(b.charAt(i)))
                vysledek.append(b.charAt(i));
        }

        return vysledek;
    }

    public ArrayList<Token> makeTokens(String src) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        // Splitting on ')' leaves pieces such as "FORWARD(10". The -1 limit below keeps a trailing
        // empty part, so "PEN(" becomes ["PEN", ""].
        String[] prikazy = src.split(Pattern.quote(")"));
        for (String p : prikazy) {
            String[] params = p.split(Pattern.quote("("), -1);
            // Unknown names are ignored. A known name with no '(' throws
            // ArrayIndexOutOfBoundsException at params[1]; empty parentheses give 0.
            if (params[0].equalsIgnoreCase("FORWARD"))
                tokens.add(new Token(Token.COMMAND_FORWARD, makeNumber(params[1])));
            else if (params[0].equalsIgnoreCase("LEFT"))
                tokens.add(new Token(Token.COMMAND_LEFT, makeNumber(params[1])));
            else if (params[0].equalsIgnoreCase("RIGHT"))
                tokens.add(new Token(Token.COMMAND_RIGHT, makeNumber(params[1])));
            else if (params[0].equalsIgnoreCase("PEN"))
                tokens.add(new Token(Token.COMMAND_PEN, makeNumber(params[1])));
            else if (params[0].equalsIgnoreCase("COLOR")) {
                // COLOR expects r,g,b. COLOR(300,-5,128) is clamped to 255,0,128 and stored as the
                // packed int from getRGB; a part count other than three adds no token.
                String[] barvy = params[1].split(Pattern.quote(","));
                if (barvy.length == 3) {
                    int r = normalizeColor((int) makeNumber(barvy[0]));
                    int g = normalizeColor((int) makeNumber(barvy[1]));
                    int b = normalizeColor((int) makeNumber(barvy[2]));
                    Color c = new Color(r,g,b);
                    tokens.add(new Token(Token.COMMAND_COLOR, c.getRGB()));
                }
            }
        }
        return tokens;
    }

    /**
     * Returns a double, yet only integers parse, so "10.5" yields 0.
     */
    public double makeNumber(String s) {
        double vrat = 0;
        try {
            vrat = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            vrat = 0;
        }
        return vrat;
    }

    public int normalizeColor(int r) {
        if (r > 255)
            r = 255;
        else
            if (r < 0)
                r = 0;
        return r;
    }
}
