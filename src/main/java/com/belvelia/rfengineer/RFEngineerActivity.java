/*
 * Computes how far from the mast the lower beam edge, the beam centre and the upper beam edge of
 * an antenna reach the ground. The inputs are a mounting height, a downtilt and a beamwidth typed
 * into three fields. onCreate binds the fields and result labels. The calculate handler then reads
 * and screens the text, parses it and passes the numbers to three trigonometric helpers, writing
 * each result to its label. Two further handlers open the second and third screens.
 */
package com.belvelia.rfengineer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class RFEngineerActivity extends Activity {
	
	// top coorinate of mechanical tilt, in meter
	EditText heightInput;
	
	// mechanical down tilt, in degree
	EditText tiltInput;
	
	// half power beamwidth, in degree
	EditText beamInput;
	
	// labels for output
	TextView lowerLobeLabel;
	/**
	 * Filled from resultLabel3 in onCreate, while mainLobeLabel is bound to resultLabel2 and the
	 * lower label to resultLabel1, so the declaration order differs from the layout ids.
	 */
	TextView upperLobeLabel;
	TextView mainLobeLabel;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        heightInput = findViewById(R.id.heightText);
        tiltInput = findViewById(R.id.tiltText);
        beamInput = findViewById(R.id.beamText);
        lowerLobeLabel = findViewById(R.id.resultLabel1);
        mainLobeLabel = findViewById(R.id.resultLabel2);
        upperLobeLabel = findViewById(R.id.resultLabel3);
        
    }
    
    /**
     * The lower edge points tilt plus half the beamwidth below the horizon, and the ground
     * distance is height over the tangent of that angle in radians. For example, height 30, tilt 5
     * and beam 10 give an angle of 10°, tan ≈ 0.1763, so about 170.1 m.
     */
    private float lowerLobeDistance(float height, float tilt, float beam) {
    	return (float) (height / Math.tan((tilt + beam/2) * Math.PI / 180));
    }
    
    /**
     * Uses the tilt alone as the depression angle; height 30 and tilt 5 give tan 5° ≈ 0.0875,
     * about 342.9 m.
     */
    private float mainLobeDistance(float height, float tilt) {
    	return (float) (height / Math.tan(tilt * Math.PI / 180));
    }
    
    /**
     * The upper edge sits at tilt minus half the beamwidth. When half the beamwidth exceeds the
     * tilt the angle is negative and so is the result, which the caller shows as Infinity. Tilt 5
     * with beam 10 gives an angle of exactly 0, and height / 0.0 is positive Infinity.
     */
    private float upperLobeDistance(float height, float tilt, float beam) {
    	return (float) (height / Math.tan((tilt - beam/2) * Math.PI / 180));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rfengineer, menu);
        return true;
    }

    public void switchClickHandler(View view) {
    	// Reacts only when the clicked view is the switch button.
    	if (view.getId() == R.id.switchButton) {
    		Intent intent = new Intent(getApplicationContext(), RFEngineerSecondActivity.class);
    		startActivity(intent);
    	}
    }
    
    public void switch2ClickHandler(View view) {
    	if (view.getId() == R.id.switch2Button) {
    		Intent intent = new Intent(getApplicationContext(), RFEngineerThirdActivity.class);
    		startActivity(intent);
    	}
    }
    
    /**
     * All three fields are read before the button id is checked.
     */
    public void calculateClickHandler(View view) {
    	String heightString = heightInput.getText().toString();
    	String tiltString = tiltInput.getText().toString();
    	String beamString = beamInput.getText().toString();
    	
    	if (view.getId() == R.id.calculateButton) {
    		// Only an empty field or a lone dot is screened here; any other text that
    		// Float.parseFloat cannot read makes it throw NumberFormatException.
    		if (heightString.equals("") || heightString.equals(".")
    				|| tiltString.equals("")  || tiltString.equals(".")
    				|| beamString.equals("") || beamString.equals(".")) {
    			Toast.makeText(this, "Missing Input", Toast.LENGTH_SHORT).show();
    		} else {
    			float height = Float.parseFloat(heightString);
    			float tilt = Float.parseFloat(tiltString);
    			float beam = Float.parseFloat(beamString);
    			
    			float lowerLobeDistance = lowerLobeDistance(height, tilt, beam);
    			float mainLobeDistance = mainLobeDistance(height, tilt);
    			float upperLobeDistance = upperLobeDistance(height, tilt, beam);
    			
    			// A negative distance means that edge points above the horizon and never meets the
    			// ground. Tilt 2 with beam 10 puts the upper edge at -3°, so it is reported as
    			// Infinity rather than a negative number.
    			if (lowerLobeDistance < 0) {
    				lowerLobeLabel.setText("lower lobe distance: Infinity m");
    			} else {
    				lowerLobeLabel.setText("lower lobe distance: " + lowerLobeDistance + " m");
    			}
    			
    			if (mainLobeDistance < 0) {
    				mainLobeLabel.setText("main lobe distance: Infinity m");
    			} else {
    				mainLobeLabel.setText("main lobe distance: " + mainLobeDistance + " m");
    			}
    			
    			if (upperLobeDistance < 0) {
    				upperLobeLabel.setText("upper lobe distance: Infinity m");
    			} else {
    				upperLobeLabel.setText("upper lobe distance: " + upperLobeDistance + " m");
    			}
    			
    			
    		}
    		
    	}
    }
    
}
