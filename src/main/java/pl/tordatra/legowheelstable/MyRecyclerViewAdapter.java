/*
 * Turns each Wheel of a list shared with the caller into one row view, formatting lengths in
 * millimetres, inches and studs and weight in grams. The portrait flag chooses between
 * bold-labelled detail lines and bare values. Pictures are found by building a drawable field name
 * and looking it up by reflection, with a fallback picture when no field matches. A tap on a row
 * goes through ViewHolder.onClick to the registered ItemClickListener with the row's adapter
 * position.
 */
package pl.tordatra.legowheelstable;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

@SuppressWarnings("SameParameterValue")
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy, so changes the caller makes show up once it notifies
     * the adapter.
     */
    private final List<Wheel> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private final boolean portrait;

    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, List<Wheel> data, boolean portrait) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.portrait = portrait;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.recyclerview_row, parent, false);
        return new ViewHolder(view);
    }

    // fills the row with the wheel's image and data
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // MainActivity.onItemClick changes a row's background and details visibility on the view
        // itself, so a reused view would carry that state over to another wheel.
        holder.setIsRecyclable(false); //row views are not reused

        Wheel wheel = mData.get(position);

        //Pic:
        if (!wheel.getImage().equals("x")) {
            // An image value of "x" sets no picture at all; any other value v looks up the
            // drawable field "wv", and getResId returns -1 when that field is missing, which
            // selects wheelx.
            int id = getResId("w" + wheel.getImage(), R.drawable.class);
            if (id > 0) {
                holder.pic.setImageResource(id);
            }
            else {
                holder.pic.setImageResource(R.drawable.wheelx);
            }
        }

        // Diameter and width each span three lines (mm, in, studs); the rim lengths below use the
        // single-line form.
        holder.diameter.setText(makeUnitsString(wheel.getDiameter(), true));
        holder.width.setText(makeUnitsString(wheel.getWidth(), true));
        // Rim description first, then the tire on a second line of the same view.
        holder.rim.setText(wheel.getRim());
        holder.rim.append("\n" + wheel.getTire());
        // Portrait rows carry bold HTML labels; other orientations show only the values, still
        // passed through the HTML path.
        if (portrait) {
            setTextFromHtml(holder.weight,
                    "<b>Wheel weight:</b>" + " " + doubleToString(wheel.getWeight()) + " g");
            setTextFromHtml(holder.rimDiameter,
                    "<b>Rim diameter:</b>" + " " + makeUnitsString(wheel.getRimDiameter(), false));
            setTextFromHtml(holder.rimWidth,
                    "<b>Rim width:</b>" + " " + makeUnitsString(wheel.getRimWidth(), false));
        }
        else {
            setTextFromHtml(holder.weight,
                    doubleToString(wheel.getWeight()) + " g");
            setTextFromHtml(holder.rimDiameter,
                    makeUnitsString(wheel.getRimDiameter(), false));
            setTextFromHtml(holder.rimWidth,
                    makeUnitsString(wheel.getRimWidth(), false));
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView pic;
        TextView diameter, rim, width, rimDiameter, rimWidth, weight;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic);
            diameter = itemView.findViewById(R.id.diameter);
            width = itemView.findViewById(R.id.width);
            rim = itemView.findViewById(R.id.rim);
            rimDiameter = itemView.findViewById(R.id.rimDiameter);
            rimWidth = itemView.findViewById(R.id.rimWidth);
            weight = itemView.findViewById(R.id.weight);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the whole row view, which is where MainActivity finds the details view to
            // toggle; without a registered listener the click is ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    Wheel getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }



    //--------Utilities--------------------------------------------------------------------------

    public void setTextFromHtml(TextView textView, String htmlText) {
        // The flagged fromHtml overload exists only from API 24 (N); earlier versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        else
            textView.setText(Html.fromHtml(htmlText));
    }

    // cuts the number to at most two decimals, dropping trailing zeros
    private String doubleToString(double f) {
        // Truncates rather than rounds: 3.456 gives "3.45", 1.0 gives "1", and 12.105 becomes
        // "12.10" and then "12.1".
        String s = String.valueOf(f);
        if (s.contains(".")) {
            String[] subStr = s.split("\\.");
            if (subStr[1].length() > 2) {
                subStr[1] = subStr[1].substring(0, 2);
            }
            if ((subStr[1].equals("0")) || (subStr[1].equals("00"))) //1.0 -> 1
                s = subStr[0];
            else
                s = subStr[0] + "." + subStr[1];
            if (s.contains(".")) { //12.10 -> 12.1
                String last = s.substring(s.length() - 1);
                if (last.equals("0"))
                    s = s.substring(0, s.length() - 1);
            }

        }
        return s;
    }

    /**
     * Reads a static int field by name from the given class through reflection; the object
     * argument is ignored for a static field. Any failure, such as a missing name, prints the
     * stack trace and returns -1, so callers test for a positive id.
     */
    public static int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Joins the length in mm, in inches (times 0.03937…) and divided by 8 as studs, each formatted
     * by doubleToString. Example: 24 gives "24 mm", "0.94in" and "3studs", split by newlines, or
     * by " \ " when linebreaks is false.
     */
    private String makeUnitsString(double length, boolean linebreaks) {
        String separator;
        if (linebreaks)
            separator = "\n";
        else
            separator = " \\ ";
        return doubleToString(length) + " mm" + separator +
                doubleToString(0.03937007874015748 * length) + "in" + separator +
                doubleToString(length / 8) + "studs";
    }

}
