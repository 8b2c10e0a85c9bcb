// Stand-in of the HttpUtils2 library module as B4A compiles it into the app package; only its type is used.
package cz.dorroro.vvtaxi;

public class httputils2service {
}
