// Stand-in of the DateUtils library module as B4A compiles it; only its type is used.
package b4a.example;

public class dateutils {
}
