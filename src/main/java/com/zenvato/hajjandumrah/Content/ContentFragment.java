/*
 * Renders one Content page. setArguments copies the strings from the adapter's Bundle into fields,
 * and setContent supplies the preferences and the shared MediaPlayer. onCreateView fills the text
 * views, sizes and fonts them from the preferences, hides any view whose value is null or empty,
 * and wires the play button. Pages whose contenttype contains "Dua" play that asset from "audios/"
 * through the shared player. The static itsPlaying flag and prev_play_btn are shared by every
 * instance, so a pause from any page resets whichever button last started playback.
 */
package com.zenvato.hajjandumrah.Content;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenvato.hajjandumrah.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;

public class ContentFragment extends Fragment {
    TextView title_tv, caption_tv,dua_ar_tv,dua_tv,content_tv, dua_ref_tv;
    ImageView picture;
    FloatingActionButton play_btn;
    LinearLayout referenceLayout;
    String title, caption, dua_ar,dua_ref, dua, cont, pict, contenttype;
    /**
     * The player passed in by setContent; while it is null, pauseAudio does nothing.
     */
    MediaPlayer m=null;
    double screenSize;
    Content content;
    SharedPreferences sharedPreferences;
    ContentActivity contentActivity;
    /**
     * Static: the button that last started playback, so pauseAudio from any instance can switch
     * its icon back to play.
     */
    static FloatingActionButton prev_play_btn;
    /**
     * Static, so all pages agree on whether the shared player is running; the play button toggles
     * between pause and play on this flag.
     */
    static Boolean itsPlaying=false;
    /**
     * Set by the adapter to this fragment's index in its allFragments list.
     */
    int myPositionInFragmentArray=0;
    boolean fragmentChange=false;

    @Override
    public void onDestroyView() {

        // Only a page whose play button is visible stops playback when its view is torn down.
        // Because the player and flag are shared, this stops audio that any page started.
        if (play_btn.getVisibility()==View.VISIBLE){
            pauseAudio();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate layout
        View view= inflater.inflate(R.layout.view_content, container, false);
        //find id of the view
        caption_tv=view.findViewById(R.id.caption);
        dua_ar_tv=view.findViewById(R.id.dua_ar);
        dua_tv=view.findViewById(R.id.dua);
        dua_ref_tv=view.findViewById(R.id.dua_ref);
        content_tv=view.findViewById(R.id.content_tv);


        picture=view.findViewById(R.id.picture);
        play_btn=view.findViewById(R.id.playButton);


        //set the values with getters
        String sizeOfTheFont;
        float sizeOfFont;
        String globalLanguage;
            // Without preferences, Urdu is used at size 20. With preferences, "sizekey" defaults
            // to "28" and the language to "Urdu".
            if(sharedPreferences==null){
                globalLanguage="Urdu";
                sizeOfTheFont="20";
            }else{
                sizeOfTheFont=sharedPreferences.getString("sizekey","28");
                boolean referenceBool=sharedPreferences.getBoolean("referenceSwitch",true);

                globalLanguage=sharedPreferences.getString("globalLanguage","Urdu");
            }


        // Sizes are offsets from the base in sp. A base of 28 gives caption 28, Arabic dua 37,
        // reference 22, and dua and content 24.
        sizeOfFont=Float.parseFloat(sizeOfTheFont);
        caption_tv.setTextSize(sizeOfFont);
        dua_ar_tv.setTextSize(sizeOfFont+9);
        dua_ref_tv.setTextSize(sizeOfFont-6);
        dua_tv.setTextSize(sizeOfFont-4);
        content_tv.setTextSize(sizeOfFont-4);
        caption_tv.setText(caption);
        dua_ar_tv.setText(dua_ar);
        dua_tv.setText(dua);
        dua_ref_tv.setText(dua_ref);
        content_tv.setText(cont);
        // When there is no body text, the reference is laid out directly below the dua, with a
        // 100-pixel bottom margin.
        if(cont==null||cont==""||cont.isEmpty()){
            RelativeLayout.LayoutParams layoutparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutparams.setMargins(0,0,0,100);
            layoutparams.addRule(RelativeLayout.BELOW,R.id.dua);
            dua_ref_tv.setLayoutParams(layoutparams);
        }
        // The Arabic dua view is not changed here, so it keeps the font from its layout.
        switch(globalLanguage){
            case "Urdu":{
                Typeface myCustomFont=Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.urdu_font_javapath));
                caption_tv.setTypeface(myCustomFont, Typeface.NORMAL);

                dua_ref_tv.setTypeface(myCustomFont, Typeface.NORMAL);

                content_tv.setTypeface(myCustomFont, Typeface.NORMAL);

                dua_tv.setTypeface(myCustomFont, Typeface.NORMAL);
                break;
            }
            case "English": {
                Typeface myCustomFont=Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.english_font_javapath));
                caption_tv.setTypeface(myCustomFont, Typeface.NORMAL);

                dua_ref_tv.setTypeface(myCustomFont, Typeface.NORMAL);

                content_tv.setTypeface(myCustomFont, Typeface.NORMAL);

                dua_tv.setTypeface(myCustomFont, Typeface.NORMAL);
                break;

            }
        }
        // The picture is read from "images/" in the assets; a missing file or an empty name hides
        // the ImageView instead.
        if (pict!=null && !pict.equals(null) && !pict.equals("") ){
            try {
                Drawable drawable;
                Log.v(caption,"images/"+pict);
                InputStream stream = getActivity().getAssets().open("images/"+pict);
                drawable = Drawable.createFromStream(stream, null);
                stream.close();
                picture.setImageDrawable(drawable);
            } catch (IOException e) {
                picture.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
        else{
            picture.setVisibility(View.GONE);
            Log.v(caption,"pictgone");
        }
        //if there is no caption, set it to gone to reduce white space
        if(caption==null || caption.equals(null) || caption.equals("")){
            caption_tv.setVisibility(View.GONE);
            Log.v(caption,"capt gone");
        }
        if(dua_ar==null || dua_ar.equals(null) || dua_ar.equals("")){
            dua_ar_tv.setVisibility(View.GONE);
            Log.v(caption,"dua ar gon");
        }
        //set the visibility of the dua to gone if empty
        if(dua==null || dua.equals(null) || dua.equals("")){
            dua_tv.setVisibility(View.GONE);
            Log.v(caption,"dua gone");
        }
        if(dua_ref==null || dua_ref.equals(null) || dua_ref.equals("")){
            dua_ref_tv.setVisibility(View.GONE);
            Log.v(caption,"dua ref gone");
        }

        if(cont==null || cont.equals(null) || cont.equals("")){
            content_tv.setVisibility(View.GONE);
            Log.v(caption,"cont gone");
        }





        // The play button stays only when contenttype contains "Dua". That same string is the
        // audio file name, so "Dua1.mp3" would play "audios/Dua1.mp3".
        if(contenttype==null || contenttype.equals(null) || contenttype.equals("")){
            play_btn.hide();
        }else{
            if (contenttype.contains("Dua")){
                play_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because the flag is static, tapping any page's button while audio plays
                        // stops it rather than starting this page's audio.
                        if(itsPlaying){

                            pauseAudio();
                        }else{
                            playAudio(contenttype);
                        }
                    }
                });
            }else{
                play_btn.hide();
            }

        }
        return view;
    }

    /**
     * Reads the keys that the adapter's getItem puts into the Bundle. A missing key leaves its
     * field null, which onCreateView treats as empty and hides.
     */
    @Override
    public void setArguments(Bundle arg) {
        //Receive the values from Bundle
        title=arg.getString("title");
        caption=arg.getString("caption");
        dua_ar=arg.getString("dua_ar");
        dua=arg.getString("dua");
        dua_ref=arg.getString("dua_ref");
        cont=arg.getString("content");
        pict =arg.getString("picture");
        contenttype=arg.getString("contenttype");
        if(cont!=null) {
            Log.v("ContentFragment-2", cont);
        }
    }
    /**
     * Stores what onCreateView and the audio methods need; the player here is the adapter's single
     * static instance.
     */
    public void setContent(Content myContent, double screenSize, SharedPreferences sharedPreferences, ContentActivity contentactivity, MediaPlayer mediaplayer) {
        this.screenSize=screenSize;
        this.content=myContent;
        this.sharedPreferences=sharedPreferences;
        this.contentActivity=contentactivity;
        this.m=mediaplayer;
    }



    /**
     * stop then reset returns the player to its idle state, which it must be in before playAudio
     * can call setDataSource again. The icon is reset on prev_play_btn rather than on this page's
     * button, because another page may have started the audio.
     */
    public void pauseAudio() {
        try {
            if (m!=null && itsPlaying){
                m.stop();
                m.reset();
                Log.v("ContentFragemnt","pausing");
                if(prev_play_btn!=null){
                    prev_play_btn.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
                }

                itsPlaying=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The required order is setDataSource, then prepare, then start. The asset descriptor is
     * closed in the finally block once the data source has been set.
     */
    public void playAudio(String contenttype) {
        try {
            prev_play_btn=play_btn;
            play_btn.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
            // A missing audio file throws IOException here, which shows the toast below and
            // restores the play icon.
            AssetFileDescriptor descriptor = getActivity().getAssets().openFd("audios/" + contenttype);
            try {
                m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            // The stream type is set before prepare so it applies to this playback.
            m.setAudioStreamType(AudioManager.STREAM_MUSIC);
            m.prepare();
            m.setVolume(1f, 1f);
            m.start();
            itsPlaying=true;
            // When the clip ends, pauseAudio resets the player and the icon, so the next tap can
            // play again.
            m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    pauseAudio();
                }
            });
        } catch (IOException e) {

            Toast.makeText(getContext(),"This audio is not currently available",Toast.LENGTH_LONG).show();
            play_btn.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
            Log.v("NOT FOUND ","------------------------------------------");
            Log.v("FILE NOT FOUND",contenttype+"  \n \n \n");
        } catch (Exception e) {
            // A player in the wrong state is reset for the next tap, and the play icon comes back.
            m.reset();
            play_btn.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
            e.printStackTrace();
        }


    }
}
