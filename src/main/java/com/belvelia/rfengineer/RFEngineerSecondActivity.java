/*
 * Converts a power figure between watts and dBm in either direction, using a single input field.
 * Each conversion button has its own handler, which reads that field, screens it, converts the
 * value and writes to its own label. The close handler finishes the activity.
 */
package com.belvelia.rfengineer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class RFEngineerSecondActivity extends Activity {

	EditText powerInput;
	
	TextView wattResultLabel;
	TextView dbmResultLabel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		
		powerInput = findViewById(R.id.powerText);
		
		wattResultLabel = findViewById(R.id.resultLabel4);
		dbmResultLabel = findViewById(R.id.resultLabel5);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rfengineer, menu);
		return true;
	}
	
	public void closeHandler(View view) {
    	if (view.getId() == R.id.closeButton) {
    		this.finish();
    	}
    }
	
	/**
	 * Treats the field's text as watts and fills the dBm label.
	 */
	public void dBmCalcHandler(View view) {
		String powerString = powerInput.getText().toString();
		if (view.getId() == R.id.button1) {
			if (powerString.equals("") || powerString.equals(".")) {
				Toast.makeText(RFEngineerSecondActivity.this, "Missing Input", Toast.LENGTH_SHORT).show();
			} else {
				float power = Float.parseFloat(powerString);
				float powerDbm = wattsToDbm(power);
				dbmResultLabel.setText(power + " W = " + powerDbm + " dBm");
			}
		}
	}
	
	/**
	 * dBm is 10·log10 of the power in milliwatts, so 1 W → 1000 mW → 30 dBm. An input of 0 gives
	 * -Infinity and a negative input gives NaN.
	 */
	private float wattsToDbm(float watts) {
		return (float) (10 * Math.log10(1000 * watts));
	}
	
	public void wattCalcHandler(View view) {
		String powerString = powerInput.getText().toString();
		if (view.getId() == R.id.button2) {
			if (powerString.equals("") || powerString.equals(".")) {
				Toast.makeText(RFEngineerSecondActivity.this, "Missing Input", Toast.LENGTH_SHORT).show();
			} else {
				// The same field is read here but treated as dBm.
				float powerDbm = Float.parseFloat(powerString);
				float powerWatt = dbmToWatts(powerDbm);
				wattResultLabel.setText(powerDbm + " dBm = " + powerWatt + " W");
			}
		}
	}
	
	private float dbmToWatts(float dbm) {
		// Inverse of wattsToDbm: 30 dBm → 10^3 = 1000 mW → 1 W. dbm/10 is float division, so
		// fractional dBm values are kept.
		return (float) (Math.pow(10, dbm/10) / 1000);
	}

}
