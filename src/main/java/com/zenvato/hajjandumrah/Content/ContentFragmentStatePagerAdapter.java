/*
 * Builds one ContentFragment per page from a shared list of Content. Until swapContent supplies
 * the list, getCount reports a single page and getItem returns an empty fragment. Afterwards, each
 * page's fields go to its fragment as a Bundle, and each content-backed fragment is appended to
 * allFragments, which the activity uses to pause audio. Every fragment gets the same static
 * MediaPlayer.
 */
package com.zenvato.hajjandumrah.Content;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    List<Content> allContent;
    double screenSize;
    /**
     * The last position requested from getItem; -1 before any request.
     */
    int position;
    SharedPreferences sharedPreferences;
    ContentActivity contentActivity;
    /**
     * Grows by one for each content-backed getItem call and is not trimmed here;
     * myPositionInFragmentArray records each fragment's index in it.
     */
    List<ContentFragment> allFragments;
    /**
     * Static and final, so one player object is shared by every page of every adapter.
     */
    final static MediaPlayer mp=new MediaPlayer();


    public ContentFragmentStatePagerAdapter(FragmentManager fm, List<Content> allContent,double screenSize, SharedPreferences sharedPreferences,ContentActivity ca) {
        super(fm);
        this.allContent=allContent;
        this.screenSize=screenSize;
        this.position=-1;
        this.sharedPreferences=sharedPreferences;
        contentActivity=ca;
        allFragments=new ArrayList<>();

    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle=new Bundle();
        ContentFragment contentfragment=new ContentFragment();
        //No content loaded yet
        if(allContent==null){
            contentfragment.setContent(null,screenSize,sharedPreferences,contentActivity,mp);
            contentfragment.setArguments(bundle);
            this.position=position;
        }else{
            Content myContent=allContent.get(position);
            contentfragment.setContent(myContent,screenSize,sharedPreferences,contentActivity,mp);
            this.position=position;
            bundle.putString("title",allContent.get(position).getTitle());
            bundle.putString("caption",allContent.get(position).getCaption());
            bundle.putString("dua_ar",allContent.get(position).getDua_ar());
            bundle.putString("dua",allContent.get(position).getDua());
            bundle.putString("dua_ref",allContent.get(position).getDua_ref());
            bundle.putString("content",allContent.get(position).getContent());
            bundle.putString("picture",allContent.get(position).getImage());
            bundle.putString("contenttype",allContent.get(position).getContenttype());
            contentfragment.setContent(null,screenSize,sharedPreferences,contentActivity,mp);
            contentfragment.setArguments(bundle);

            // The fragment's index is the list size before the add, so the first fragment gets 0,
            // the next 1, and so on.
            contentfragment.myPositionInFragmentArray=allFragments.size();
            allFragments.add(contentfragment);
        }

        return contentfragment;


    }
    /**
     * Keeps the caller's list object rather than a copy, so later in-place changes show after the
     * next notifyDataSetChanged.
     */
    public void swapContent(List<Content> allcontent){
        allContent=allcontent;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(allContent==null){
            // Reports one placeholder page while no list is set; an empty list gives zero pages.
            return 1;
        }else {
            return allContent.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged recreate the live pages, so a reversal or
        // swap is shown at once.
        return POSITION_NONE;
    }



}
