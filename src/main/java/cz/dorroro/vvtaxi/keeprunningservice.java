package cz.dorroro.vvtaxi;

/**
 * The keeprunningservice service module. Only its type is part of this source.
 */
public class keeprunningservice {
}
