/*
 * A Parcelable holder for a permission list and two int codes, mAction and mFromIntention. The
 * no-argument constructor starts with an empty list and both codes at zero, and the Parcel
 * constructor rebuilds all three in the order writeToParcel wrote them.
 */
package com.just.agentweb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Action implements Parcelable {
  /**
   * getPermissions() returns this list itself, so a caller's changes are what writeToParcel writes.
   */
  private ArrayList<String> mPermissions;
  private int mAction;
  private int mFromIntention;

  public Action() {
    mPermissions = new ArrayList<String>();
  }

  public int getAction() {
    return mAction;
  }


  public int getFromIntention() {
    return mFromIntention;
  }


  public ArrayList<String> getPermissions() {
    return mPermissions;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order (list, mAction, mFromIntention) must match the read order in Action(Parcel).
    dest.writeStringList(this.mPermissions);
    dest.writeInt(this.mAction);
    dest.writeInt(this.mFromIntention);
  }

  protected Action(Parcel in) {
    // createStringArrayList reads what writeStringList wrote; a null list that was written comes
    // back as null.
    this.mPermissions = in.createStringArrayList();
    this.mAction = in.readInt();
    this.mFromIntention = in.readInt();
  }

  public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
    @Override
    public Action createFromParcel(Parcel source) {
      return new Action(source);
    }

    @Override
    public Action[] newArray(int size) {
      // The slots of the new array start out null.
      return new Action[size];
    }
  };
}
