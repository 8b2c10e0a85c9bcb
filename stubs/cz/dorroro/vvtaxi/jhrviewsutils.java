// Stand-in of the JhrViewsUtils library module as B4A compiles it into the app package; only its type is used.
package cz.dorroro.vvtaxi;

public class jhrviewsutils {
}
