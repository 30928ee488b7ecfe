package com.just.agentweb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class a implements Parcelable {
  /**
   * i() returns this list itself, so a caller's changes are what writeToParcel writes.
   */
  private ArrayList<String> a;
  private int b;
  private int c;

  public a() {
    a = new ArrayList<String>();
  }

  public int a() {
    return b;
  }


  public int h() {
    return c;
  }


  public ArrayList<String> i() {
    return a;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order (list, b, c) must match the read order in a(Parcel).
    dest.writeStringList(this.a);
    dest.writeInt(this.b);
    dest.writeInt(this.c);
  }

  protected a(Parcel in) {
    this.a = in.createStringArrayList();
    this.b = in.readInt();
    this.c = in.readInt();
  }

  public static final Parcelable.Creator<a> CREATOR = new Parcelable.Creator<a>() {
    @Override
    public a createFromParcel(Parcel source) {
      return new a(source);
    }

    @Override
    public a[] newArray(int size) {
      return new a[size];
    }
  };
}
