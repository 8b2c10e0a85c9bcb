// Stand-in of the B4XCollections library module as B4A compiles it into the app package; only its type is used.
package cz.dorroro.vvtaxi;

/**
 * Has no members here, unlike the compiled B4XCollections module.
 */
public class b4xcollections {
}
