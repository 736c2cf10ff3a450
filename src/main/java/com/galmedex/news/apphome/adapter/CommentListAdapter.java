/*
 * Declares an empty adapter class with no members or behaviour.
 */
package com.galmedex.news.apphome.adapter;

public class CommentListAdapter {
}
