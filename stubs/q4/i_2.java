// Stand-in for the download library (not served here): progress, b bytes received of c total.
package q4;

public class i_2 {
    public final long b;
    public final long c;

    public i_2(long b, long c) {
        this.b = b;
        this.c = c;
    }
}
