/*
 * One parsed instruction: a command code and a numeric parameter. Depending on the command, the
 * parameter is a distance, an angle, a pen width or a packed RGB colour, and TurtleEngine switches
 * on the code to draw.
 */
package ralrelio;

public class Token {

    public Token(byte command, double param) {
        this.parametr = param;
        this.command = command;
    }

    private double parametr = 0;
    private byte command = 0;

    public final static byte COMMAND_FORWARD = 1;
    public final static byte COMMAND_PEN = 2;
    public final static byte COMMAND_RIGHT = 3;
    public final static byte COMMAND_LEFT = 4;
    public final static byte COMMAND_COLOR = 5;
    /**
     * Only PreProcessor's block holder uses this code, and TurtleEngine's switch has no case for
     * it.
     */
    public final static byte COMMAND_CUSTOM = 99;


    public byte getCommand() {
        return command;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public double getParametr() {
        return parametr;
    }

    public void setParametr(double parametr) {
        this.parametr = parametr;
    }

    @Override
    public String toString() {
        return "\nToken: " + String.valueOf(command) + "\n Param: " + String.valueOf(parametr);
    }
}
