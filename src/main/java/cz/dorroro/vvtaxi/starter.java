package cz.dorroro.vvtaxi;

/**
 * The starter service module. Only its type is part of this source.
 */
public class starter {
}
