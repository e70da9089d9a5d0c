package com.sylefen.saas_reconfiguration.function.video.bean;

import java.io.Serializable;

/**
 * A video of a group (app.video.model.VideoGroup); only its type is used so far.
 */
public class Video implements Serializable {
}
