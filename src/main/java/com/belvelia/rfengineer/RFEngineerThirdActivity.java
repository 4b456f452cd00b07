/*
 * Computes free-space path loss in decibels from a frequency and a distance entered in two fields.
 * The button handler screens both strings for an empty value or a lone dot, parses them, calls the
 * loss formula and shows the result in one label. The close handler finishes the activity.
 */
package com.belvelia.rfengineer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class RFEngineerThirdActivity extends Activity {
	
	EditText frequencyInput;
	EditText distanceInput;
	TextView pathLossLabel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third);
		
		frequencyInput = findViewById(R.id.frequencyText);
		distanceInput = findViewById(R.id.distanceText);
		pathLossLabel = findViewById(R.id.resultLabel6);
		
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
	
	public void pathLossHandler(View view) {
		String frequencyString = frequencyInput.getText().toString();
		String distanceString = distanceInput.getText().toString();
		
		if (view.getId() == R.id.button3) {
			// Rejects an empty field or a lone dot in either input before anything is parsed.
			if (frequencyString.equals("") || frequencyString.equals(".") 
					|| distanceString.equals("") || distanceString.equals(".")) {
				Toast.makeText(RFEngineerThirdActivity.this, "Missing Input", Toast.LENGTH_SHORT).show();
			} else {
				float frequency = Float.parseFloat(frequencyString);
				float distance = Float.parseFloat(distanceString);
				float pathLoss = freeSpacePathLoss(frequency, distance);
				pathLossLabel.setText("Free Space Path Loss: " + pathLoss + " dB");
			}
		}
	}
	
	private float freeSpacePathLoss(float frequency, float distance) {
		// Loss grows by 20·log10 of each input minus a fixed offset, so doubling the distance adds
		// about 6.02 dB. Frequency 1000 and distance 1000 give 60 + 60 − 27.55 = 92.45 dB; a zero
		// input gives -Infinity and a negative one NaN.
		return (float) (20 * Math.log10(frequency) + 20*Math.log10(distance) - 27.55);
	}

}
