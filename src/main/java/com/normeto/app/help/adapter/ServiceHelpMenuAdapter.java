package com.normeto.app.help.adapter;

import com.normeto.app.adapter.AccountHelpAdapter;

/**
 * Help categories of the help screen: each module's icon and name, as on the account tab.
 */
public class ServiceHelpMenuAdapter extends AccountHelpAdapter {
}
