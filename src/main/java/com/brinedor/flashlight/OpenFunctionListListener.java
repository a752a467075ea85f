/*
 * Click handler for the main screen that opens the function list. It keeps MainActivity in the
 * back stack, sets no custom transition and sends no analytics event.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

class OpenFunctionListListener implements View.OnClickListener
{

    final MainActivity mainActivity;

    OpenFunctionListListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(mainActivity, FunctionListActivity.class);
		mainActivity.startActivity(intent);
    }
}
