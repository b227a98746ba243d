/*
 * Stores two strings along with their int values, parsed in the constructor; a non-numeric string
 * makes the constructor throw NumberFormatException.
 */
package com.galririo.satfinder;

public class Order implements Comparable<Order> {

    private String txt1;
    private String txt2;
    int a, b;

    public Order(String txta, String txtb) {
        txt1 = txta;
        txt2 = txtb;
        a = Integer.valueOf(txta);
        b = Integer.valueOf(txtb);

    }

    @Override
    public int compareTo(Order another) {
        return 0;
    }

}
