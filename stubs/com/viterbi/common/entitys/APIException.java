/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.entitys;

/** A failed request, with the reason as its message. */
public class APIException extends Exception {
    public APIException(String message) {
        super(message);
    }
}
