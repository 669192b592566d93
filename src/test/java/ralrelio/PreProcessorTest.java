/*
 * Checks that PreProcessor.doTheJob rewrites a StringBuilder in place. Each repeat(n){...} block,
 * in either letter case and also when nested, is replaced by n copies of its body.
 */
package ralrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;

public class PreProcessorTest {

    private String expand(String src) {
        StringBuilder b = new StringBuilder(src);
        new PreProcessor().doTheJob(b);
        return b.toString();
    }

    /**
     * Runs in a separate thread with a five-second limit, so an expansion that never ends fails
     * the test instead of hanging it.
     */
    @Test
    @Timeout(value = 5, threadMode = ThreadMode.SEPARATE_THREAD)
    public void repeatBlocksAreExpandedInPlace() {
        assertEquals("FORWARD(1)FORWARD(1)", expand("repeat(2){FORWARD(1)}"));
        assertEquals("PEN(1)LEFT(5)LEFT(5)LEFT(5)", expand("PEN(1)REPEAT(3){LEFT(5)}"));
        assertEquals("PEN(1)F(1)F(1)F(1)PEN(1)F(1)F(1)F(1)", expand("repeat(2){PEN(1)repeat(3){F(1)}}"));
        // A zero count removes the block entirely, and a misspelled keyword is left untouched.
        assertEquals("PEN(1)RIGHT(90)", expand("PEN(1)repeat(0){FORWARD(10)}RIGHT(90)"));
        assertEquals("PEN(1)FORWARD(10)", expand("PEN(1)FORWARD(10)"));
        assertEquals("repaet(2){FORWARD(10)}", expand("repaet(2){FORWARD(10)}"));
    }
}
