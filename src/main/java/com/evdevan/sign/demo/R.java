package com.evdevan.sign.demo;

public final class R {
}
