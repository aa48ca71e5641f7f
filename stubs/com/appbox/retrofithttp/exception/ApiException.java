/*
 * Stand-in for the appbox HTTP library's error, which can't be had here.
 */
package com.appbox.retrofithttp.exception;

public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause);
    }
}
