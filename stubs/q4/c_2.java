// Stand-in for the download library (not served here): completion listener; a(error) on failure, b() once the file is saved.
package q4;

public interface c_2 {
    void a(a_2 error);

    void b();
}
