package com.norbevan.common.app;

/**
 * App-wide holder of the hook that every screen calls on resume.
 */
public class AppHolder {

	private static final AppHolder instance = new AppHolder();

	private final ResumeHandler resumeHandler = new ResumeHandler();

	public static AppHolder getInstance() {
		return instance;
	}

	public ResumeHandler getResumeHandler() {
		return resumeHandler;
	}

	/** Called by every screen's onResume; the app registers no resume work. */
	public static class ResumeHandler {
		public void onResume() {
		}
	}
}
