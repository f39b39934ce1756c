/*
 * Wraps a string into lines that fit a pixel width, measured with a shared static TextMetrics.
 * wrapText first splits the text into space-terminated words and breaks any word as wide as the
 * limit into character chunks. It then packs those pieces into lines. wrapText reads textMetrics
 * directly, so getInstance or setTextMetrics must run first.
 */
package unnamed;

import java.util.Vector;

public final class TextFormatter {

    private static TextFormatter instance = null;
    public static TextMetrics textMetrics;

    private TextFormatter() {
        // Overwrites any metrics set before, so calling getInstance for the first time after
        // setTextMetrics discards the custom metrics.
        textMetrics = new DefaultTextMetrics();
        String sampleText = "LÊ VĂN MINH";
        System.out.println("String width: " + textMetrics.getStringWidth(sampleText));
    }

    public static TextFormatter getInstance() {
        if (instance == null) {
            instance = new TextFormatter();
        }
        return instance;
    }

    public static TextMetrics getTextMetrics() {
        return textMetrics;
    }

    public static void setTextMetrics(TextMetrics sm) {
        textMetrics = sm;
    }

    public static String[] wrapText(String text, int width) {
        Vector box = new Vector();
        int currentWordIndex = 0;
        String currentWord = "";
        while (currentWordIndex < text.length()) {
            //Lặp các ký tự khoảng trắng
            while (currentWordIndex < text.length()) {
                if (text.charAt(currentWordIndex) != ' ') {
                    break;
                }
                currentWordIndex++;
            }
            //Nếu đoạn bắt đầu bằng khoảng trắng, giữ lại khoảng trắng đầu dòng
            if (currentWordIndex > 0 && box.size() == 0) {
                if ((currentWordIndex * textMetrics.getCharWidth(' ')) < width) {
                    String leadingSpace = "";
                    for (int i = 0; i < currentWordIndex; i++) {
                        leadingSpace += " ";
                    }
                    box.addElement(leadingSpace);
                }
            }
            //Nhận các ký tự của từ hiện tại
            while (currentWordIndex < text.length()) {
                if (text.charAt(currentWordIndex) == ' ') {
                    break;
                }
                currentWord = currentWord + text.charAt(currentWordIndex);
                currentWordIndex++;
            }
            if (currentWord != null && currentWord.length() > 0) {
                // A trailing space is added to each word so that pieces can be joined straight
                // into lines.
                currentWord +=  " ";
                int wordWidth = textMetrics.getStringWidth(currentWord);
                if (wordWidth >= width) {
                    String buffer = "";
                    int subWidth = 0;
                    // Chia nhỏ từ thành các phần do rộng quá
                    int i = 0;
                    while (i < currentWord.length()) {
                        // Characters are added while the chunk stays strictly under width. For
                        // example, width 10 with 4 px characters gives chunks of two characters (8
                        // px), since a third would reach 12.
                        if ((subWidth +
                                textMetrics.getCharWidth(currentWord.charAt(i))) <
                                width) {
                            // Đặt ký tự hiện thời vào bộ đệm
                            subWidth +=
                                    textMetrics.getCharWidth(currentWord.charAt(i));
                            buffer += currentWord.charAt(i);
                            i++;
                        } else { // Đã đủ chiều rộng, bắt đầu phần mới
                            box.addElement(buffer);
                            subWidth = 0;
                            buffer = "";
                        }
                    }
                    if (buffer.length() > 0) {
                        box.addElement(buffer);
                    }
                } else {
                    box.addElement(currentWord);
                }
            }
            currentWord = "";
        }
        String measuredLines[] = new String[box.size()];
        for (int i = 0; i < measuredLines.length; i++) {
            measuredLines[i] = (String) box.elementAt(i);
        }
        Vector lines = new Vector();
        String currentLine = "";
        int currentLineWidth = 0;
        int lineIndex = 0;
        while (lineIndex < measuredLines.length) {
            int lineWidth = textMetrics.getStringWidth(measuredLines[lineIndex]);
            // One space width is subtracted because the last piece's trailing space need not fit.
            // For example, width 50 with a 4 px space: a 30 px line plus a 22 px piece gives 48,
            // which fits.
            int potentialWidth = currentLineWidth + lineWidth -
                    textMetrics.getCharWidth(' ');
            if (potentialWidth < width) {
                currentLineWidth += lineWidth;
                currentLine += measuredLines[lineIndex];
                lineIndex++;
            } else {
                // The line is flushed, and the same piece is retried on an empty line.
                lines.addElement(currentLine);
                currentLine = "";
                currentLineWidth = 0;
            }
        }
        if (currentLine != null && currentLine.length() > 0) {
            lines.addElement(currentLine);
        }
        String[] lineArray = new String[lines.size()];
        for (int i = 0; i < lineArray.length; i++) {
            lineArray[i] = (String) lines.elementAt(i);
        }
        return lineArray;
    }
}
