package com.pax.dal;

/**
 * <p>
 * Stand-in for the PAX terminal SDK's device access: hands out the terminal's one printer.
 */
public class IDAL {

    private final IPrinter printer = new IPrinter();

    public IPrinter getPrinter() {
        return printer;
    }

}
