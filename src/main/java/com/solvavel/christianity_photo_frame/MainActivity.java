package com.solvavel.christianity_photo_frame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher screen: hosts HomeActivity, and from its menu the contact page and the rating
 * dialog.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeActivity())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_contact:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new ContactUsFragment())
                        .addToBackStack(null)
                        .commit();
                return true;
            case R.id.action_rate:
                new RateAppDialog().show(getFragmentManager(), "rate");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
