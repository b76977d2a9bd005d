/*
 * Computes input! once in the constructor using int arithmetic, so any input of zero or below
 * gives 1 and any input above 12 wraps past the int range.
 */
package app.util2;

public final class Factorial {

    public final int input;
    public final int factorial;

    public Factorial(int input) {
        this.input = input;
        int result = 1;
        for (int i = 1; i <= input; i++) {
            result = result * i;
        }
        this.factorial = result;
    }
}
