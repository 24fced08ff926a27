// Stand-in for the download library (not served here): progress listener.
package q4;

public interface e_2 {
    void a(i_2 progress);
}
