// Stand-in for Kawa 1.x's kawa.lib.lists: the list procedures the screens call.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

/**
 * Gives the list procedures as plain Procedure objects; a non-pair argument throws
 * ClassCastException here, where Kawa's own car, cdr and their kin throw WrongType.
 */
public class lists {
    public static final Procedure car = new Nth("car", 0);
    public static final Procedure cadr = new Nth("cadr", 1);
    public static final Procedure caddr = new Nth("caddr", 2);
    public static final Procedure cadddr = new Nth("cadddr", 3);
    public static final Procedure cdr = new Procedure("cdr") {
        @Override
        public Object applyN(Object[] args) {
            return ((Pair) args[0]).getCdr();
        }
    };

    public static Pair cons(Object car, Object cdr) {
        return Pair.make(car, cdr);
    }

    /** A new list of the items of list, last first. */
    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            reversed = cons(((Pair) rest).getCar(), reversed);
        }
        return reversed;
    }

    /** The item at index of a list. */
    private static class Nth extends Procedure {
        private final int index;

        Nth(String name, int index) {
            super(name);
            this.index = index;
        }

        @Override
        public Object applyN(Object[] args) {
            Object rest = args[0];
            for (int i = 0; i < index; i++) {
                rest = ((Pair) rest).getCdr();
            }
            return ((Pair) rest).getCar();
        }
    }
}
