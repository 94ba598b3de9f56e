/*
 * Pairs each plan constant with a fixed string, held in its public value field and set once by the
 * constructor.
 */
package com.gartaza.russianforkids.inappbilling;

public enum Plan {
    NO_PLAN(""),

    NO_ADS("com.gartaza.russianforkids.no.ads"),
    MORE_TOPICS("com.gartaza.russianforkids.more"),

    NO_ADS_AND_MORE_TOPICS("com.gartaza.russianforkids.noadsmoresub");

    public final String value;

    Plan(String value) {
        this.value = value;
    }
}
