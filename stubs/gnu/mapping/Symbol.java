// Stand-in for Kawa 1.x's gnu.mapping.Symbol: a name; it prints as that name.
package gnu.mapping;

public class Symbol {
    final String name;

    protected Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
