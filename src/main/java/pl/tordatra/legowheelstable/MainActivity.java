/*
 * Shows a table of wheels read through DBManager in a RecyclerView, lets the user reorder it with
 * a spinner, and opens the link of an expanded row with a shared button. onCreate opens the
 * database, loads the list and hands that same list object to the adapter. sortWheels later
 * refills that list in place and notifies the adapter, so both read one list. Row taps arrive
 * through onItemClick, which toggles a row's details and records the link the button opens;
 * onDestroy closes the database.
 */
package pl.tordatra.legowheelstable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings("ConstantConditions")
public class MainActivity extends AppCompatActivity implements MyRecyclerViewAdapter.ItemClickListener{
    Button blButton;
    TextView disclaimer;
    boolean portrait;
    RecyclerView recyclerView;
    private Spinner spinnerSorting;
    MyRecyclerViewAdapter adapter;
    ArrayList<Wheel> wheels;
    /**
     * Link of the row most recently expanded; stays null until a row is expanded and is not
     * cleared when a row collapses.
     */
    String blLink;

    private DBManager dbManager;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppTheme); //set theme before super.onCreate(...)

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        spinnerSorting = findViewById(R.id.spinnerSorting);
        spinnerSorting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Passes the list the adapter already holds, so sortWheels changes its contents
                // rather than replacing it; the order comes from the selected label, not the
                // position.
                sortWheels(wheels);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        portrait = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        System.out.println(portrait);

        blButton = findViewById(R.id.blButton);
        disclaimer = findViewById(R.id.disclaimer);

        //DB here:
        dbManager = new DBManager(this);
        dbManager.open();
        // The argument is an ordering clause added to the query; wheels of equal diameter fall
        // back to weight order.
        wheels = dbManager.getWheels("order by Diameter asc, Weight asc"); //init order

        //item count and update date in front of the disclaimer paragraph:
        String disclaimerText =
                "Items: " + dbManager.countAll() + ". Updated: Mar 17th 2021.\n" +
                this.disclaimer.getText();
        // Prepends the countAll result and a fixed update note to the disclaimer text loaded from
        // the layout.
        this.disclaimer.setText(disclaimerText);

        blButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens whatever blLink holds at click time, that is, the link of the last row
                // expanded in onItemClick.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(blLink));
                startActivity(i);
            }
        });

        recyclerView = findViewById(R.id.rvAnimals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list reference, which is why sortWheels must clear and refill it
        // instead of assigning a new list.
        adapter = new MyRecyclerViewAdapter(this, wheels, portrait); //wheels array is created during DB init above
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onItemClick(View view, int position) {

        View details = view.findViewById(R.id.details);
        // The visibility of the row's own details view decides the toggle: an expanded row
        // collapses to the dark background, a collapsed row expands to the lighter one. blButton
        // is shared by all rows, so collapsing any row hides it.
        if (details.isShown()) {
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGray));
            details.setVisibility(View.GONE);
            blButton.setVisibility(View.GONE);
        }
        else { //not shown
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGray));
            details.setVisibility(View.VISIBLE);
            // The adapter position indexes wheels directly because the adapter and this activity
            // share the same list.
            blLink = wheels.get(position).getBLlink();
            blButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Maps the spinner label to a column and direction, reloads the list in that order and scrolls
     * to the top. Example: "Narrowest rims first" gives " order by RimWidth asc". The parameter
     * shadows the field; the spinner listener passes the field itself.
     */
    public void sortWheels(ArrayList<Wheel> wheels) {

        String orderBy;

        // Labels are compared as exact strings, so a spinner entry spelled differently lands in
        // the default branch.
        switch (spinnerSorting.getSelectedItem().toString()) {

            case "Smallest wheels first":
                orderBy = "Diameter asc";
                break;

            case "Biggest rims first":
                orderBy = "RimDiameter desc";
                break;

            case "Smallest rims first":
                orderBy = "RimDiameter asc";
                break;

            case "Widest tires first":
                orderBy = "Width desc";
                break;

            case "Narrowest tires first":
                orderBy = "Width asc";
                break;

            case "Widest rims first":
                orderBy = "RimWidth desc";
                break;

            case "Narrowest rims first":
                orderBy = "RimWidth asc";
                break;

            case "Heaviest wheels first":
                orderBy = "Weight desc";
                break;

            case "Lightest wheels first":
                orderBy = "Weight asc";
                break;

            case "Biggest wheels first": //also used for any unknown option
            default:
                orderBy = "Diameter desc";
                break;
        }

        wheels.clear(); //otherwise, previous items are not deleted
        wheels.addAll(dbManager.getWheels(" order by " + orderBy));

        //refreshes the recycler view in the new order
        adapter.notifyDataSetChanged();

        //needed if user has scrolled down when sorting is changed
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(0);
    }


    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreate before the superclass tears the activity down.
        dbManager.close();
        super.onDestroy();
    }
}
