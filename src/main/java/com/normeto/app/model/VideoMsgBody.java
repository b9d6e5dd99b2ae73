package com.normeto.app.model;

/** A video message; extra holds the video's file path. */
public class VideoMsgBody extends FileMsgBody {
}
