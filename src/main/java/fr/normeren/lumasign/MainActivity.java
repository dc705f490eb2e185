/*
 * Android entry activity; all behaviour comes unchanged from Capacitor's BridgeActivity.
 */
package fr.normeren.lumasign;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
