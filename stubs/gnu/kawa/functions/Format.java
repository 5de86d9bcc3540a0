// Stand-in for Kawa 1.x's gnu.kawa.functions.Format: formatToString fills each ~A of the format
// string at args[formatIndex] with the next argument after it, as display would print it.
package gnu.kawa.functions;

public class Format {
    public static String formatToString(int formatIndex, Object... args) {
        String format = args[formatIndex].toString();
        StringBuilder text = new StringBuilder();
        int next = formatIndex + 1;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            // Kawa expands ~S and ~% too; here they stay.
            if (c == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
                text.append(args[next++]);
                i++;
            } else {
                text.append(c);
            }
        }
        return text.toString();
    }
}
