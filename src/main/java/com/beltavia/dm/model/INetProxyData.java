package com.beltavia.dm.model;

/**
 * The proxy through which the program reaches the internet.
 */
public interface INetProxyData {

    boolean isUsingProxy();

    String getProxyHost();

    int getProxyPort();

    boolean isAuthenticating();

    String getProxyUser();

    char[] getProxyPassword();
}
