/*
 * Expands repeat blocks in place in whitespace-free source. Each pass takes the first '{', finds
 * its matching '}', reads the name and count written before it, and replaces the whole block with
 * its body copied count times. Nested blocks are expanded outer first, and the inner copies are
 * handled on later passes.
 */
package ralrelio;

import java.util.regex.Pattern;

public class PreProcessor {

    // expands repeat(n){...} blocks by copying their body n times
    public void doTheJob(StringBuilder src) {
        while (src.indexOf("{") != -1) {
            int sPos = src.indexOf("{");
            // An unmatched '{' gives -1 here, and the substring call below then throws.
            int druha = najdiZavorku(src, sPos + 1);
            System.out.println(druha);
            StringBuilder jmeno = new StringBuilder();
            boolean uz = false;
           // Walks back from '{', which is included, and stops at the second ')' it meets, the one
           // that closes the previous command. Before "FORWARD(10)repeat(3){" it collects
           // "repeat(3){" in reverse.
           for (int i = sPos; i >= 0; i--) {
               if (src.charAt(i) == ')')
                   if (!uz)
                    uz = true;
                else
                   break;
                   jmeno.append(src.charAt(i));
            }
            // "repeat(3){" splits at '(' into the name "repeat" and "3){", whose digits give 3. A
            // block with any other name ends the loop, so that block and any after it stay
            // unexpanded.
            Funkce fce = smetiPryc(jmeno.reverse().toString());
            fce.setObsah(src.substring(sPos + 1, druha));
            if (fce.getJmeno().equalsIgnoreCase("repeat")) {
                String za = "";
                // A count of 0 builds an empty string, so the block is removed.
                for (int i = 0; i < fce.getParametr(); i++) {
                    za += fce.getObsah();
                }
                // The block as written, from its name to its '}', gives way to the copies.
                src.replace(sPos - jmeno.length() + 1, druha + 1, za);
            }
            else
                break;
        }
        System.out.println(src);
    }


    /**
     * Keeps only the digit characters, so "3){" gives 3 and "-2" gives 2. Text with no digits
     * gives 0.
     */
    public int param(String pocet) {
        StringBuilder novy = new StringBuilder();
        for (int i = 0; i < pocet.length(); i++) {
            if (Character.isDigit(pocet.charAt(i))) {
                novy.append(pocet.charAt(i));
            }
        }
        return makeNumber(novy.toString());
    }

    private Funkce smetiPryc(String jmeno) {
        String[] pom = jmeno.split(Pattern.quote("("));
        return new Funkce(param(pom[1]), pom[0]);
    }

    /**
     * Counts the inner '{' it passes and returns the '}' met at depth 0, or -1 if none is found.
     */
    public int najdiZavorku(StringBuilder src, int startPos) {
        int zavorek = 0;
        for (int i = startPos; i < src.length(); i++) {
            if (src.charAt(i) == '}')
                if (zavorek == 0)
                   return i;
                else
                    zavorek--;
            if (src.charAt(i) == '{')
                zavorek++;
        }
        return -1;
    }
    public int makeNumber(String s) {
        int vrat = 0;
        try {
            vrat =  Integer.parseInt(s);
        } catch (NumberFormatException e) {
            vrat = 0;
        }
        return vrat;
    }
    /**
     * Holds the block's name, its repeat count in the inherited parameter as a double, and its
     * body text.
     */
    class Funkce extends Token {
        private final String jmeno;
        private String obsah;

        public Funkce(int occur, String jmeno) {
            super(Token.COMMAND_CUSTOM, occur);
            this.jmeno = jmeno;
        }

        public String getJmeno() {
            return jmeno;
        }

        public String getObsah() {
            return obsah;
        }

        public void setObsah(String obsah) {
            this.obsah = obsah;
        }
    }
}
