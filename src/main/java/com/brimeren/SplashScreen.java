package com.brimeren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SplashScreen extends Activity{
	Button accept, decline;
	TextView txtimportant;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.splashscreen);
		
		 accept=(Button) findViewById(R.id.accept);
		 decline=(Button) findViewById(R.id.decline);
		
		
		 accept.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {				
					Intent intent=new Intent(SplashScreen.this, homescreen.class);
					startActivity(intent);
					// Finishing after starting homescreen removes this screen from the back stack, so
					// Back from homescreen does not return here.
					SplashScreen.this.finish();
				}
			});		
		
		 decline.setOnClickListener(new View.OnClickListener() 
		 {				
		 	@Override
		 	public void onClick(View v)
		 	{				
		 		// Closes this screen without starting any other activity.
		 		SplashScreen.this.finish();
		 	}
		 });
	}
}
