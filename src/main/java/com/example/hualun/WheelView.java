package com.example.hualun;

/**
 * The wheel that the wheel listener interfaces name; no code uses a wheel yet.
 */
public class WheelView {

}
