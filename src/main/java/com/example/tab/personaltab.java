package com.example.tab;

/**
 * Personal data of the logged-in user; the login screen only declares a field of this type.
 */
public class personaltab {

}
