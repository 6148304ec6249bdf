package app.bridge;

/** The error a callback reports; its ordinal is what the page receives, so the order is fixed. */
public enum ErrorCode {
  NONE_ERROR,
  INVALID_PARAMETER,
  RUNTIME_ERROR
}
