// Stand-in for Kawa 1.x's gnu.expr.Language. Kawa sets the language that evaluation uses; Scheme
// is the only one here and nothing is evaluated from source, so there is nothing to set.
package gnu.expr;

public class Language {
    public static void setDefaults(Language language) {
    }
}
